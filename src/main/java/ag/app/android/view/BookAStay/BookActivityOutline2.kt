package ag.app.android.view.BookAStay
