/*
 * Mouse and motion listener with no overrides; MouseAdapter's empty methods satisfy
 * MouseMotionListener.
 */
package jj2000.disp;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseMotionListener;

public final class ImgMouseListener extends MouseAdapter implements MouseMotionListener {

}
