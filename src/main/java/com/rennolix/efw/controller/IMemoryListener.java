package com.rennolix.efw.controller;

/**
 * Told as ImageHandler loads each file of a list.
 */
public interface IMemoryListener {
	public void memoryStatusChanged(String status);
}
