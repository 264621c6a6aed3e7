/*
 * Plain data holder for one card. It is Serializable so it can travel in intent extras and
 * fragment argument bundles. It is filled either from explicit values or from a cursor row made by
 * the joined query in CardDBasset, and the detail fragment reads it through its getters.
 */
package com.beltevia.gwentcheck;

import android.database.Cursor;

import java.io.Serializable;

public class Card implements Serializable {
    /**
     * Row key, taken from the _id column by the cursor constructor.
     */
    private int id;
    private String name;
    private String image;
    private String thumb;
    private String location;
    private int location_id;
    private int points;
    private int deck;
    private String ab_name;
    private String ab_desc;
    private String quest;
    private int xpac;

    /**
     * Leaves id at its default of 0, since only the cursor constructor sets it.
     */
    public Card(String name, String image, String thumb, String location, int location_id
            , int points, int deck, String ab_name, String ab_desc, String quest, int xpac) {
        this.name = name;
        this.image = image;
        this.thumb = thumb;
        this.location = location;
        this.location_id = location_id;
        this.points = points;
        this.deck = deck;
        this.ab_name = ab_name;
        this.ab_desc = ab_desc;
        this.quest = quest;
        this.xpac = xpac;
    }

    /**
     * Reads the cursor's current row, so the caller must first place the cursor on a valid row.
     * Each column is found by name, and getColumnIndexOrThrow throws IllegalArgumentException when
     * the query lacks that column. The names must therefore match the aliases selected in
     * CardDBasset: for example, location comes from desc_loc and location_id from id_loc. No
     * reference to the cursor is kept, so the Card stays usable after the cursor is closed.
     */
    public Card(Cursor c){
        setId(c.getInt(c.getColumnIndexOrThrow("_id")));
        setName(c.getString(c.getColumnIndexOrThrow("name")));
        setImage(c.getString(c.getColumnIndexOrThrow("image")));
        setThumb(c.getString(c.getColumnIndexOrThrow("thumb")));
        setLocationid(c.getInt(c.getColumnIndexOrThrow("id_loc")));
        setLocation(c.getString(c.getColumnIndexOrThrow("desc_loc")));
        setPoints(c.getInt(c.getColumnIndexOrThrow("points")));
        setAb_name(c.getString(c.getColumnIndexOrThrow("name_ab")));
        setDeck(c.getInt(c.getColumnIndexOrThrow("deck")));
        setAb_desc(c.getString(c.getColumnIndexOrThrow("desc_ab")));
        setQuest(c.getString(c.getColumnIndexOrThrow("name_quest")));
        setXpac(c.getInt(c.getColumnIndexOrThrow("xpac")));
    }

    public int getId(){
        return id;
    }

    public String getName(){
        return name;
    }

    public String getImage(){
        return image;
    }

    public String getThumb(){
        return thumb;
    }

    public String getLocation(){
        return location;
    }

    public int getPoints(){
        return points;
    }

    public int getDeck(){
        return deck;
    }

    public String getAb_name(){
        return ab_name;
    }

    public String getAb_desc(){
        return ab_desc;
    }

    public String getQuest(){
        return quest;
    }

    public void setId(int id){
        this.id = id;
    }

    public void setName(String name){
        this.name = name;
    }

    public void setImage(String image){
        this.image = image;
    }

    public void setThumb(String thumb){
        this.thumb = thumb;
    }

    public void setLocation(String location){
        this.location = location;
    }

    public void setLocationid(int location_id){
        this.location_id = location_id;
    }

    public void setPoints(int points){
        this.points = points;
    }

    public void setDeck(int deck){
        this.deck = deck;
    }

    public void setXpac(int xpac){
        this.xpac = xpac;
    }

    public void setAb_name(String ab_name){
        this.ab_name = ab_name;
    }

    public void setAb_desc(String ab_desc){
        this.ab_desc = ab_desc;
    }

    public void setQuest(String quest){
        this.quest = quest;
    }
}
