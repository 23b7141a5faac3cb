/*
 * Package-private contract for objects that write themselves out through a Gson JsonWriter.
 */
package me.Chemical.CC.Effects;

import java.io.IOException;

import org.bukkit.craftbukkit.libs.com.google.gson.stream.JsonWriter;

interface JsonRepresentedObject
{
	void writeJson(JsonWriter writer) throws IOException;
}
