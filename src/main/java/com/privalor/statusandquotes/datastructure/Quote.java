/*
 * Represents one entry in a quote list: either a real quote with id, text and tags, or an ad slot
 * flagged by isAd that may carry an AdMob native ad or a MyApp.App promotion. The constructor used
 * picks the kind, and ad slots keep the empty quote and author defaults and a null tags value.
 */
package com.privalor.statusandquotes.datastructure;

import com.google.android.gms.ads.nativead.NativeAd;
import com.privalor.statusandquotes.MyApp;

import java.io.Serializable;
import java.util.Random;

public class Quote implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * backgroundMaskIndex and index are assigned only through their setters and default to 0.
     */
    private int id, backgroundMaskIndex;
    private int index;
    private String quote = "", tags;
    private String author = "";
    private int backgroundPictureIndex = 0;
    Random random = new Random();
    Random randomMask = new Random();

    private int isfavourite = 0;

    private MyApp.App appAd;
    private boolean isAd = false;
    NativeAd nativeAdAdmob = null;

    /**
     * Author always starts empty for quotes built here.
     */
    public Quote(int id, String quoteName, String quote, String tags) {
        this.id = id;
        this.quote = quote;
        this.author = "";
        this.tags = tags;
    }

    /**
     * Marks an ad slot with no ad payload, so getAppAd and getNativeAdAdmob both return null until
     * a setter fills one.
     */
    public Quote(boolean isAd) {
        this.isAd = isAd;
    }

    public Quote(boolean isAd, NativeAd nativeAdAdmob) {
        this.isAd = isAd;
        this.nativeAdAdmob = nativeAdAdmob;
    }

    public Quote(boolean isAd, MyApp.App appAd) {
        this.isAd = isAd;
        this.appAd = appAd;
    }


    /**
     * Picks a background index from 0 to 89 inclusive, since nextInt(90) excludes 90; until this
     * or setBackgroundPictureIndex runs, the index is 0.
     */
    public void setQuoteBackGround() {
        backgroundPictureIndex = random.nextInt(90);
    }

    public int getBackgroundPictureIndex() {
        return backgroundPictureIndex;
    }

    public void setBackgroundPictureIndex(int backgroundPictureIndex) {
        this.backgroundPictureIndex = backgroundPictureIndex;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuote() {
        return quote;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getBackgroundMaskIndex() {
        return backgroundMaskIndex;
    }

    public void setBackgroundMaskIndex(int backgroundMaskIndex) {
        this.backgroundMaskIndex = backgroundMaskIndex;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getIsfavourite() {
        return isfavourite;
    }

    public void setIsfavourite(int isfavourite) {
        this.isfavourite = isfavourite;
    }

    public boolean isAd() {
        return isAd;
    }

    public void setAd(boolean ad) {
        isAd = ad;
    }

    public MyApp.App getAppAd() {
        return appAd;
    }

    public void setAppAd(MyApp.App appAd) {
        this.appAd = appAd;
    }

    public NativeAd getNativeAdAdmob() {
        return nativeAdAdmob;
    }

    public void setNativeAdAdmob(NativeAd nativeAdAdmob) {
        this.nativeAdAdmob = nativeAdAdmob;
    }
}
