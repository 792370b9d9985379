package jj2000.disp;

import java.awt.ScrollPane;

/**
 * The scroll pane that shows the decoded image, at a zoom factor of 1.
 */
public class ImgScrollPane extends ScrollPane {

	private final float zoom = 1f;

	public float getZoom() {
		return zoom;
	}
}
