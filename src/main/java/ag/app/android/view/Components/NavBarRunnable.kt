package ag.app.android.view.Components

import com.google.firebase.installations.FirebaseInstallations

/**
 * With classId 0 it expects a NavBar and re-enables its right action; any other value expects
 * FirebaseInstallations.
 */
class NavBarRunnable(
    private val instance:Any,
    private val classId:Int
):Runnable{
    override fun run() {
        when(classId){
            0 -> {
                val navBar = instance as NavBar
                navBar.binding.rightActionContainer.isEnabled = true
            }
            else -> {
                val installations = instance as FirebaseInstallations
                installations.doRegistrationOrRefresh(false)
            }
        }
    }
}
