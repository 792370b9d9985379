/*
 * Callbacks the minibar presenter uses to drive its screen: render items, fill the facility
 * header, show loading or errors, and advance checkout.
 */
package ag.app.android.view.Hotel.CheckOut.minibar;

import ag.app.android.Model.PoS.FacilityResponse;
import ag.app.android.Model.PoS.MinibarItemModel;
import ag.app.android.mvp.View;
import ag.app.android.view.GenericInterfaces.Loading;

import java.util.List;

public interface MinibarView extends View, Loading, ag.app.android.view.GenericInterfaces.Error {

  void continueFlow();

  void setupView(List<MinibarItemModel> modelList);

  void setupHeader(FacilityResponse response);
}
