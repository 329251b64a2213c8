/*
 * Holds the base URL that ImdAdView appends a unit id to, plus three parallel tables indexed by
 * screen type: minimum screen width, banner width and banner height.
 */
package com.dramerex.mario;

public class ImdAdViewHelper {
	protected static final String URL = "http://ads.example/adv/?id=";
	protected static final int[] SCREEN_WIDTH = { 240, 320, 480, 540, 600, 640, 720, 768, 800, 960, 1280};
	protected static final int[] BANNER_WIDTH = { 240, 320, 480, 540, 600, 640, 720, 768, 800, 960, 1280};
	protected static final int[] BANNER_HEIGHT = {  38,  50,  75,  84,  94, 100, 113, 120, 125, 150,  200};
}
