/*
 * Holds three captured objects and forwards whichever callback fires, casting the objects to the
 * types that call expects. onResultReady passes a QuadaRix instance, a CountDownLatch, a List and
 * the error to a static QuadaRix method. onResult passes the DisplayRuleManager2, rule map and
 * listener, plus the loaded images and error, to DisplayRuleManager2.onIconsLoaded.
 */
package com.quadarix.mapssdk;

import com.quadarix.mapssdk.errors.MIError;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class DisplayRuleManager2$$ExternalSyntheticLambda0 implements OnMultipleImagesLoadedListener, OnResultReadyListener {
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;
    public final /* synthetic */ Object f$2;

    @Override
    public final void onResultReady(MIError error) {
        QuadaRix.$r8$lambda$5oEI6ao0lcBkBgsOFnv2S3xihqA((QuadaRix) f$0, (CountDownLatch) f$1, (List) f$2, error);
    }

    @Override
    public final void onResult(HashMap map, MIError error) {
        ((DisplayRuleManager2) f$0).onIconsLoaded((DisplayRuleMap) f$1, (OnResultReadyListener) f$2, map, error);
    }

    public /* synthetic */ DisplayRuleManager2$$ExternalSyntheticLambda0(Object obj, Object obj2, Object obj3) {
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
    }
}
