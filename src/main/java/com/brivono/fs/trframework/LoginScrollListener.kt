/*
 * Serves two roles, and target must match each. As a scroll listener it expects a LoginActivity
 * and toggles the nav bar title. As a timer delegate it expects a TRFramework and reports code
 * 39476.
 */
package com.brivono.fs.trframework

import ag.app.android.R
import ag.app.android.Utils.Utils
import ag.app.android.view.UserManagement.LogIn.LoginActivity

import android.graphics.Rect
import android.view.View

import androidx.core.widget.NestedScrollView

class LoginScrollListener(val target: Any): NestedScrollView.OnScrollChangeListener, UUTimer.TimerDelegate {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val _this = target as LoginActivity

        val scrollBounds = Rect()
        _this.binding.nestedScrollView.getHitRect(scrollBounds)

        // While the header text is visible within the scroll view's bounds, the nav bar title
        // stays hidden. Once the header scrolls off, the title animates in.
        if (_this.binding.headerText.getLocalVisibleRect(scrollBounds)){
            _this.binding.navBar.binding.navbarText.visibility = View.GONE
        } else{
            _this.binding.navBar.showNavBarTextWithAnim(Utils.getString(_this, R.string.login_title))
        }
    }

    override fun onTimer() {
        (target as TRFramework).reportError(39476)
    }
}
