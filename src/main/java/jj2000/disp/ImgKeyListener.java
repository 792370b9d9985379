/*
 * Key listener that overrides nothing, so all KeyAdapter callbacks stay empty.
 */
package jj2000.disp;

import java.awt.event.KeyAdapter;

public final class ImgKeyListener extends KeyAdapter {

}
