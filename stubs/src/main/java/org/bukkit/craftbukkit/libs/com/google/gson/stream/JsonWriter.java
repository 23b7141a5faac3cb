// Stand-in for CraftBukkit's shaded copy of Gson's JsonWriter: hands on to Gson.
package org.bukkit.craftbukkit.libs.com.google.gson.stream;

import java.io.Writer;

public class JsonWriter extends com.google.gson.stream.JsonWriter
{
	public JsonWriter(Writer out)
	{
		super(out);
	}
}
