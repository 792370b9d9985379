/*
 * Implements Dagger's MembersInjector and Provider with an empty injection step and a null result
 * from get, and exposes a static helper that checks a Kotlin reflection class descriptor against
 * the intrinsic companion object mapping.
 */
package ag.app.android.view.Profile.CreditCard.NewCard

import dagger.MembersInjector
import dagger.internal.Provider

import kotlin.reflect.jvm.internal.impl.builtins.CompanionObjectMapping
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt

class NewCardPresenter_Factory : MembersInjector<Any?>, Provider<Any?> {
    override fun injectMembers(instance: Any?) {
    }

    override fun get(): Any? = null

    companion object {
        /**
         * Returns true if the descriptor is a companion object whose outer class
         * has an intrinsic companion mapping.
         */
        @JvmStatic
        fun isMappedIntrinsicCompanionObject(descriptor: ClassDescriptor): Boolean {
            if (DescriptorUtils.isCompanionObject(descriptor)) {
                val classIds = CompanionObjectMapping.INSTANCE.classIds
                val classId = DescriptorUtilsKt.getClassId(descriptor)
                // A descriptor with no class id, or a top-level one with no outer class, turns
                // into a lookup of null rather than a crash.
                if (classIds.contains(classId?.outerClassId)) {
                    return true
                }
            }
            return false
        }
    }
}
