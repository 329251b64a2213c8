/*
 * WebView that shows one ad banner loaded from a URL built from a unit id, sized to the device
 * screen. loadAd hides the view, picks a screen type from the shorter display side, sets the
 * initial scale and layout size, then loads the page; it loads nothing when the view has no layout
 * params. Two flags decide visibility, and the view turns visible only when setIsCanShow(true)
 * finds data already flagged through setHasData.
 */
package com.dramerex.mario;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

public class ImdAdView extends WebView {
	/**
	 * Static, so the latest loadAd of any instance sets these for every instance.
	 */
	protected static int mintScreenWidth;
	protected static int mintScreenType;
	private float mfHeight = 50;
	public static final int CATEGORY_1 = 1,
							CATEGORY_2 = 2,
							CATEGORY_3 = 3,
							CATEGORY_4 = 4,
							CATEGORY_5 = 5,
							CATEGORY_6 = 6,
							CATEGORY_7 = 7,
							CATEGORY_8 = 8,
							CATEGORY_9 = 9,
							CATEGORY_10 = 10;
	private Context mContext;
	private int mintCategory;
	private boolean mblnShowView;
	private boolean mbHasData;

	public ImdAdView(Context context, AttributeSet attSet) {
		super(context, attSet);
		mContext = context;
		getSettings().setJavaScriptEnabled(true);

		setWebViewClient(new ImdAdWebViewClient(this));
		
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);

        // Consuming move events stops the page from scrolling under a finger while taps still pass
        // through.
        setOnTouchListener(new OnTouchListener() { 
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					return true;
				}
				return false;
			}
		});
        
		setLongClickable(false);
		mintCategory = 0;
		mblnShowView = true;
		mbHasData = false;
	}

	public ImdAdView(Context context) {
		super(context);
		mContext = context;
		getSettings().setJavaScriptEnabled(true);

		setWebViewClient(new ImdAdWebViewClient(this));		
        
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        
        setOnTouchListener(new OnTouchListener() { 
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					return true;
				}
				return false;
			}
		});
        
		setLongClickable(false);
		mintCategory = 0;
		mblnShowView = true;
		mbHasData = false;
	}
	
	/**
	 * Set type category for ad view.
	 */
	public void setCategory(int category) {
		mintCategory = category;
	}
	
	public void loadAd(String strUnitId) {
		mblnShowView = true;
		mbHasData = false;
		// Stays hidden until setIsCanShow(true) runs while data has been flagged.
		setVisibility(View.GONE);
		
		if(initSize()) {
			try{
				super.clearCache(true);
			} catch(Exception e) {	
			}	
			String strURL =  ImdAdViewHelper.URL + strUnitId;
			try {
				loadUrl(strURL);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	public boolean isCanShowView() {
		return mblnShowView;
	}
	
	public void setHasData(boolean bValue) {
		mbHasData = bValue;
	}
	
	public void setIsCanShow(boolean bValue) {
		mblnShowView = bValue;
		if(mbHasData && bValue) {
			setVisibility(View.VISIBLE);
		}
	}
	
	public void hideView() {
		setVisibility(View.GONE);
		mblnShowView = false;
	}
	
	private boolean initSize() {
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// The shorter side is used so portrait and landscape pick the same screen type.
		mintScreenWidth = Math.min(display.getWidth(),display.getHeight());
		mintScreenType  = 0;
		
		// Finds the widest entry not above the width, e.g. 500 picks index 2 (480); below 240,
		// index 0 remains.
		for (int i = ImdAdViewHelper.SCREEN_WIDTH.length - 1 ; i >= 0 ; i--) {
			if (mintScreenWidth >= ImdAdViewHelper.SCREEN_WIDTH[i]) {
				mintScreenType = i;
				break;
			}
		}
		// Scale is in percent against a 320 baseline, so type 480 gives 150.
		super.setInitialScale(ImdAdViewHelper.SCREEN_WIDTH[mintScreenType] * 100 / 320);
		
		boolean blnGotSizeResult = false;
		ViewGroup.LayoutParams params = getLayoutParams();
		// When the view has no layout params yet, sizing fails and loadAd skips the load.
		if (params == null) {
			blnGotSizeResult = false;
		} else {
			params.width = ImdAdViewHelper.BANNER_WIDTH[mintScreenType];
			params.height = ImdAdViewHelper.BANNER_HEIGHT[mintScreenType];
			mfHeight = params.height;
			setLayoutParams(params);
			blnGotSizeResult = true;
		}
		return blnGotSizeResult;
	}

	@Override
	public void loadUrl(String url) {
		// Null or empty URLs are ignored and load errors are dropped.
		try { 
			if (url != null && url.length() > 0) {
				super.loadUrl(url);	  
			}
		}catch(Exception e)
		{   
		}
	}
	
	public float getAdHeight() {
		return mfHeight;
	}
}
