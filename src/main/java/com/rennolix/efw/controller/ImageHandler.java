/*
 * Caches images by key in a Hashtable and can load a list of files on a background thread. Loading,
 * clearing, keeping and putting hold LOCK while they check and change the cache. totalCount is
 * kept alongside the table so isLoaded can compare it with the table's size. Derived images from
 * animations enter through putImage under their own keys.
 */
package com.rennolix.efw.controller;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Provides asynchronously loading and caching services for images.
 */
public class ImageHandler {

    private static final ImageHandler instance = new ImageHandler();
    private static final Object LOCK = new Object();
    private Hashtable images;
    private int totalCount;
    private IMemoryListener listener;

    //Make instance
    public static ImageHandler getInstance() {
        return instance;
    }

    private ImageHandler() {
        images = new Hashtable();
        totalCount = 0;
    }

    public IMemoryListener getListener() {
        return listener;
    }

    public void setListener(IMemoryListener listener) {
        this.listener = listener;
    }

    /**
     * Returns at once; the thread loads the files in array order and notifies the listener after
     * each one. The notice comes whether or not the file was found, because load(String) catches
     * the failure.
     */
    public void load(final String[] fileNames) {
        Thread loadingThread =
                new Thread(new Runnable() {

            public void run() {
                for (int i = 0; i < fileNames.length; i++) {

                    ImageHandler.getInstance().load(fileNames[i]);
                    if (listener != null) {
                        listener.memoryStatusChanged(fileNames[i] + " is loaded");
                    }
                }
            }
        });
        loadingThread.start();
    }

    public void load(String fileName) {
        try {
            synchronized (LOCK) {

            	//Если в кэше есть изображения,то мы уже их загрузили.
                if (!images.containsKey(fileName)) {
                    images.put(fileName, Image.createImage(fileName));
                    totalCount++;
                }
            }
        } catch (IOException ioe) {
            System.out.println("File not found: " + fileName);
        }
    }

    public void clear() {
        synchronized (LOCK) {
            images.clear();
            totalCount = 0;
        }
    }

    public void clear(String key) {
        synchronized (LOCK) {
            if (!images.containsKey(key)) {
                return;
            }
            images.remove(key);
            // Decrements only when the key existed, so the count stays in step with the table.
            totalCount--;
        }
    }

    /**
     * Keeps only keys exactly equal to one of the given names, drops every other image and resets
     * totalCount to the table's size.
     */
    public void keep(String[] pattern) {
        String key;
        boolean chk;
        int i;
        synchronized (LOCK) {
            Enumeration e = images.keys();
            while (e.hasMoreElements()) {
                key = (String) e.nextElement();
                chk = false;
                for (i = 0; i < pattern.length; i++) {
                    if (key.equals(pattern[i])) {
                        chk = true;
                        break;
                    }
                }
                if (!chk) {
                    images.remove(key);
                }
            }
            totalCount = images.size();
        }
    }

    /**
     * Counts a key only the first time; replacing an existing image leaves totalCount unchanged.
     */
    final void putImage(String key, Image image) {
        synchronized (LOCK) {
            if (!images.containsKey(key)) {
                totalCount++;
            }
            images.put(key, image);
        }
    }

    public Image getImage(String fileName) {
        return (Image) images.get(fileName);
    }

    public boolean isEmpty() {
        return images.isEmpty();
    }

    public boolean isLoaded() {
        if (images.size() == totalCount) {
            return true;
        }
        return false;
    }

    public int getLoadedCount() {
    	int count = 0;
        synchronized (LOCK) { 
            count = images.size();            
        }
        return count;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
