/*
 * Collects parts in order. then() appends a part, and color(), tooltip() and suggest() set a field
 * on the most recently appended one, so each styling call applies to the text added just before
 * it. writeJson() writes one object per part inside the extra array of an outer object. send()
 * turns that into a string and runs tellraw with it as the console.
 */
package me.Chemical.CC.Effects;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.libs.com.google.gson.stream.JsonWriter;
import org.bukkit.entity.Player;

// A chat message of parts, each with its own color, tooltip and suggested command, sent as JSON through tellraw
public class FancyMessage implements JsonRepresentedObject
{
	private final List<MessagePart> messageParts = new ArrayList<MessagePart>();
	
	public FancyMessage(String firstPart)
	{
		// The first part is added here and parts are never removed, so latest() always finds one
		// and its get(size - 1) never sees an empty list.
		then(firstPart);
	}
	
	public FancyMessage then(String text)
	{
		messageParts.add(new MessagePart(text));
		return this;
	}
	
	public FancyMessage color(ChatColor color)
	{
		latest().color = color;
		return this;
	}
	
	public FancyMessage tooltip(String text)
	{
		latest().tooltip = text;
		return this;
	}
	
	public FancyMessage suggest(String command)
	{
		latest().suggestion = command;
		return this;
	}
	
	private MessagePart latest()
	{
		return messageParts.get(messageParts.size() - 1);
	}
	
	@Override
	public void writeJson(JsonWriter writer) throws IOException
	{
		// The outer text is empty, so all visible text comes from the parts: new
		// FancyMessage("a").then("b") writes {"text":"","extra":[{"text":"a"},{"text":"b"}]}.
		writer.beginObject().name("text").value("").name("extra").beginArray();
		for (MessagePart part : messageParts)
		{
			part.writeJson(writer);
		}
		writer.endArray().endObject();
	}
	
	public void send(Player player)
	{
		StringWriter json = new StringWriter();
		try
		{
			writeJson(new JsonWriter(json));
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "tellraw " + player.getName() + " " + json);
	}
	
	private static class MessagePart implements JsonRepresentedObject
	{
		private final String text;
		private ChatColor color;
		private String tooltip;
		private String suggestion;
		
		MessagePart(String text)
		{
			this.text = text;
		}
		
		@Override
		public void writeJson(JsonWriter writer) throws IOException
		{
			writer.beginObject().name("text").value(text);
			if (color != null)
			{
				// The lowercased enum name is used as the JSON colour, so DARK_RED is written as
				// dark_red.
				writer.name("color").value(color.name().toLowerCase());
			}
			if (tooltip != null)
			{
				writer.name("hoverEvent").beginObject().name("action").value("show_text").name("value").value(tooltip).endObject();
			}
			if (suggestion != null)
			{
				writer.name("clickEvent").beginObject().name("action").value("suggest_command").name("value").value(suggestion).endObject();
			}
			writer.endObject();
		}
	}
}
