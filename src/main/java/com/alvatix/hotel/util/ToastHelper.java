/*
 * Shows toast messages through one lazily created singleton that reuses a single Toast, so a new
 * message replaces the current text instead of queuing another toast.
 */
package com.alvatix.hotel.util;

import android.content.Context;
import android.widget.Toast;

import com.alvatix.hotel.R;

public final class ToastHelper {

	private Context context;
	private Toast toast;
	private static ToastHelper instance;

	private ToastHelper(Context context) {
		this.context = context;
	}

	/**
	 * Only the first caller's context is kept; later contexts are ignored and it is never
	 * replaced.
	 */
	public static synchronized ToastHelper getInstance(Context context) {
		if (instance == null) {
			instance = new ToastHelper(context);

		}
		return instance;
	}

	private void showToast(String msg){
		if ( toast == null ){
			toast = Toast.makeText( context, msg, Toast.LENGTH_SHORT ) ;
		}
		else{
			toast.setText( msg ) ;
			toast.setDuration( Toast.LENGTH_SHORT ) ;
		}
		toast.show() ;
	}
	
	/**
	 * Shows a fixed string resource for the long duration; because the Toast is shared, a later
	 * showToast call sets it back to short.
	 */
	public void showDefaultToast(){
		if ( toast == null ){
			toast = Toast.makeText( context, context.getResources().getString( R.string.toast_tip ), Toast.LENGTH_LONG ) ;
		}
		else{
			toast.setText( context.getResources().getString( R.string.toast_tip ) ) ;
			toast.setDuration( Toast.LENGTH_LONG ) ;
		}
		
		toast.show() ;
	}
	
	public void showMessage( int stringId ){
		showToast( context.getResources().getString( stringId ) ) ;
	}
	
	public void showMessage( String str ){
		// A null string is ignored rather than shown.
		if ( str != null ){
			showToast( str ) ;
		}
	}
	
}
