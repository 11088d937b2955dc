/*
 * Holds the avatar's photo file name, its placement over the base and the chosen layer indices.
 * One instance is persisted with Gson as a JSON string under key "avatar" in private shared
 * preferences named "avatar". load returns null until save has run, and also after save(null),
 * since the stored JSON null reads back as null.
 */
package com.dalvirio.surya.android.avatarcamera.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringWriter;

/**
 * アバター情報
 * 
 */
public class AvatarSettings implements Serializable {
	/** プレファレンスファイル */
	private static String prefsName = "avatar";

	/**
	 * 保存済みアバター設定を読み込み
	 * 
	 * @param context
	 *            コンテキスト
	 * @return AvatarSettings 保存済みアバター設定
	 */
	public static AvatarSettings load(final Context context) {
		// The class has no no-argument constructor, so Gson builds the object without running the
		// String constructor or field initializers. Fields missing from the JSON therefore get 0
		// or null, not the defaults below.
		String json = prefs(context).getString("avatar", null);
		if (json != null) {
			Gson gs = new Gson();
			return gs.fromJson(json, AvatarSettings.class);
		} else {
			return null;
		}
	}

	/**
	 * アバター設定を保存
	 * 
	 * @param context
	 *            コンテキスト
	 * @param settings
	 *            アバター設定
	 */
	public static synchronized void save(final Context context,
			final AvatarSettings settings) {
		String json;
		Gson gs = new Gson();
		// A bare top-level null is written through a lenient JsonWriter, and the finally block
		// restores the writer's flags even if the write fails.
		if (settings == null) {
			// nullの場合はJSONのnullを書き出す
			StringWriter writer = new StringWriter();
			try {
				JsonWriter jsonWriter = gs.newJsonWriter(writer);
				boolean oldLenient = jsonWriter.isLenient();
				jsonWriter.setLenient(true);
				boolean oldHtmlSafe = jsonWriter.isHtmlSafe();
				jsonWriter.setHtmlSafe(gs.htmlSafe());
				boolean oldSerializeNulls = jsonWriter.getSerializeNulls();
				jsonWriter.setSerializeNulls(gs.serializeNulls());
				try {
					Streams.write(JsonNull.INSTANCE, jsonWriter);
				} catch (IOException e) {
					throw new JsonIOException(e);
				} finally {
					jsonWriter.setLenient(oldLenient);
					jsonWriter.setHtmlSafe(oldHtmlSafe);
					jsonWriter.setSerializeNulls(oldSerializeNulls);
				}
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
			json = writer.toString();
		} else {
			json = gs.toJson(settings, settings.getClass());
		}
		// commit writes synchronously; save is synchronized on the class, so concurrent saves do
		// not interleave.
		prefs(context).edit().putString("avatar", json).commit();
	}

	// 顔写真画像ファイル
	/** 画像ファイルパス */
	public String fileName = null;
	// 背景・肌
	public float offsetX, offsetY;
	/**
	 * offsetX and offsetY place the photo's centre as fractions of the base width and height.
	 * scale sets the photo width as a fraction of the base width.
	 */
	public float scale;
	public int skinIndex = 1;
	// 顔
	public int faceIndex = 0;
	public int eyeIndex = 0;
	public int noseIndex = 0;
	public int mouthIndex = 0;
	public int hairIndex = 0;

	/**
	 * Starts with the photo centred at (0.5, 0.5) and 0.32 of the base width.
	 */
	public AvatarSettings(String fileName) {
		this.fileName = fileName;
		offsetX = 0.5f;
		offsetY = 0.5f;
		scale = 0.32f;
	}

	private static SharedPreferences prefs(final Context context) {
		return context.getApplicationContext().getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
	}
}
