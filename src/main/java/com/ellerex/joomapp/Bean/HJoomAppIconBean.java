/*
 * Carries the app name and image string read by getAppIcon along with a success flag; when the
 * server sends several entries, both fields end up holding the last entry's values.
 */
package com.ellerex.joomapp.Bean;

import java.io.Serializable;

public class HJoomAppIconBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private boolean isSuccess;
	private String app_name = null;
	private String app_Image = null;

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getApp_name() {
		return app_name;
	}

	public void setApp_name(String app_name) {
		this.app_name = app_name;
	}

	public String getApp_Image() {
		return app_Image;
	}

	public void setApp_Image(String app_Image) {
		this.app_Image = app_Image;
	}
}
