/*
 * Integer side codes passed as the cut type to the views' cut methods.
 */
package org.andengine.View;

public class View {
	public static final int TOP = 0;
	public static final int BOT = 1;
	public static final int LEFT = 2;
	public static final int RIGHT = 3;
}
