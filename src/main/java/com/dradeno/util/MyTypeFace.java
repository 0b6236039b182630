/*
 * Loads custom fonts from the app's assets through the stored context, creating a new Typeface on
 * each call rather than caching one.
 */
package com.dradeno.util;

import android.content.Context;
import android.graphics.Typeface;

public class MyTypeFace {
	
	Context context;
	
	public MyTypeFace(Context context){
		this.context = context;
	}
	
	public Typeface getGrinchedTypeface(){
		
		return Typeface.createFromAsset(context.getAssets(), "grinched.ttf");
	}
	
public Typeface getTektonProBoldTypeface(){
		
		return Typeface.createFromAsset(context.getAssets(), "tektonpro_bold.otf");
	}

}
