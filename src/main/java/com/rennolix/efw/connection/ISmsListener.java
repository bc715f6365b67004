package com.rennolix.efw.connection;

/**
 * Told by SmsSender whether a text was sent or every attempt failed.
 */
public interface ISmsListener {
	public void success();
	public void failed();
}
