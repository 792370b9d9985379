package ag.app.android.view.Components

/**
 * With classId 0 it expects a NavBar and re-enables its right action.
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
        }
    }
}
