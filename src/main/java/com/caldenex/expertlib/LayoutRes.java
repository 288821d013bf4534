/*
 * Re-exports the hospital name row and loading dialog layout ids.
 */
package com.caldenex.expertlib;

public final class LayoutRes {
	public static final int hospitalNameItem = R.layout.hospital_name_item;
	public static final int loadingDialogLayout = R.layout.loading_dialog_layout;
}
