package ag.app.android.view.interact
