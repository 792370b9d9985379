/*
 * Actions a navigation drawer host handles: rebooking by path, logout.
 */
package ag.app.android.view.Navigation;

/**
 * Navigation drawer contract.
 */
public interface NavigationDrawerView
{
    void directToBookAgain(String path);

    void logOut();
}
