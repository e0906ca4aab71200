/*
 * Holds one list row: a label, an optional drawable resource id and a class reference. The value
 * -1 marks that no image was given, which is how hasImage tells the cases apart.
 */
package com.fensalia.universalavrremotecontrol.remotecontrol;

public class BasicCustomClass  {

    private String mText;
    private Class mClassName;
    private int mImageResourceId;
    private static final int No_Image_Provided =-1;

    public BasicCustomClass(String text, Class className){
       mImageResourceId = No_Image_Provided;
        mClassName = className;
        mText = text;

    }
    public BasicCustomClass(String text , int imageResourceId, Class className){
        mText = text;
        mImageResourceId = imageResourceId;
        mClassName = className;
    }
    /**
     * Leaves mClassName null, so retrieveClassName returns null for rows built this way.
     */
    public BasicCustomClass(String text){
        mImageResourceId = No_Image_Provided;
        mText = text;

    }




    int getImageResourceId(){
        return mImageResourceId;
    }
    public String getmText(){
        return mText;
    }
    boolean hasImage(){
        return mImageResourceId != No_Image_Provided;
    }
    public Class retrieveClassName(){
        return mClassName;
    }

}
