/*
 * Window listener with no overrides, so every WindowAdapter callback does nothing.
 */
package jj2000.disp;

import java.awt.event.WindowAdapter;

public final class ExitHandler extends WindowAdapter {

}
