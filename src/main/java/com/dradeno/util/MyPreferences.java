/*
 * Wraps the activity's default SharedPreferences with a getter and setter pair for each stored
 * setting: player names and shapes, tournament values, the sound toggle and a username. Each
 * getter returns a fallback when its key is absent, and each setter writes through commit(), so
 * the value is stored before the call returns.
 */
package com.dradeno.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dradeno.triplecrossmegfree.R;

public class MyPreferences {

	SharedPreferences myPrefs;
	
	@SuppressLint("InlinedApi")
	public MyPreferences(Activity ctx){
		myPrefs =  PreferenceManager.getDefaultSharedPreferences(ctx);
	}
	
	public String getRedPlayerName(){
		return myPrefs.getString("rName", "Player Red");
	}
	public void setRedPlayerName(String name){
		myPrefs.edit().putString("rName", name).commit();
	}
	public String getBluePlayerName(){
		return myPrefs.getString("bName", "Player Blue");
	}
	public void setBluePlayerName(String name){
		myPrefs.edit().putString("bName", name).commit();
	}
	public int getPlayerRedShape() {
		return myPrefs.getInt("rShape", 0);
	}
	public void setPlayerRedShape(int shape){
		myPrefs.edit().putInt("rShape", shape).commit();
	}
	/**
	 * Falls back to 1 while red falls back to 0, so before any shape is saved the two players get
	 * different shapes.
	 */
	public int getPlayerBlueShape() {
		return myPrefs.getInt("bShape", 1);
	}
	public void setPlayerBlueShape(int shape){
		myPrefs.edit().putInt("bShape", shape).commit();
	}
	public int getTournament() {
		return myPrefs.getInt("tournament", 0);
	}
	public void setTournament(int tournament){
		myPrefs.edit().putInt("tournament", tournament).commit();
	}
	/**
	 * When no ID has been stored, this returns the generated resource id R.id.t1, so the stored
	 * value is an id resource rather than an index.
	 */
	public int getTournamentID() {
		return myPrefs.getInt("ID", R.id.t1);
	}
	public void setTournamentID(int ID){
		myPrefs.edit().putInt("ID", ID).commit();
	}
	public boolean getGameSoundEnabled(){
		return myPrefs.getBoolean("isSoundEnabled", true);
	}
	public void setGameSoundEnabled(boolean gameSound){
		myPrefs.edit().putBoolean("isSoundEnabled", gameSound).commit();
	}
	public String getGoogleUsername(){
		return myPrefs.getString("username", "");
	}
	public void setGoogleUsername(String username){
		myPrefs.edit().putString("username", username).commit();
	}
	
}
