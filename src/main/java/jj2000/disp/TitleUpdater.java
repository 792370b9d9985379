/*
 * Polls an ImgScrollPane about every 100 ms in a loop that never returns, and compares position
 * and zoom with the previous poll before it writes the title.
 */
package jj2000.disp;

import java.awt.Frame;
import java.awt.Point;

/**
 * Updates the title when the scroll position or zoom factor changed.
 * */
public final class TitleUpdater implements Runnable {
	public final ImgScrollPane isp;

	public final Frame win;

	public final String btitle;

	public TitleUpdater(ImgScrollPane isp, Frame win, String btitle) {
		this.isp = isp;
		this.win = win;
		this.btitle = btitle;
	}

	@Override
	public final void run() {
		Point p, op = isp.getScrollPosition();
		float z, oz = isp.getZoom();
		for (;;) {
			p = isp.getScrollPosition();
			z = isp.getZoom();
			// Position is divided by zoom: scroll (200,100) at zoom 2.0 gives "@ (100,50) : 2.0".
			if (z != oz || !p.equals(op))
				win.setTitle(btitle + " @ (" + ((int) (p.x / z)) + "," + ((int) (p.y / z)) + ") : " + isp.getZoom());
			// An interrupt is swallowed, so it cannot end the loop.
			try {
				Thread.currentThread();
				Thread.sleep(100L);
			} catch (InterruptedException ie) {
				// Do nothing
			}
			oz = z;
			op = p;
		}
	}
}
