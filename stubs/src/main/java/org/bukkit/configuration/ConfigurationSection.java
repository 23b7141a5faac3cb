// Stand-in for Bukkit's ConfigurationSection: values under dotted paths, in nested sections.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection
{
	private final Map<String, Object> map = new LinkedHashMap<String, Object>();

	/**
	 * No defaults are consulted here, while Bukkit's get falls back to the defaults of the root
	 * configuration when the path is unset.
	 */
	public Object get(String path)
	{
		int dot = path.indexOf('.');
		if (dot < 0)
		{
			return map.get(path);
		}
		Object section = map.get(path.substring(0, dot));
		return section instanceof ConfigurationSection ? ((ConfigurationSection) section).get(path.substring(dot + 1)) : null;
	}

	// Makes the sections the path needs, replacing a plain value in the way; null removes the value
	public void set(String path, Object value)
	{
		int dot = path.indexOf('.');
		if (dot < 0)
		{
			if (value == null)
			{
				map.remove(path);
			}
			else
			{
				map.put(path, value);
			}
			return;
		}
		String key = path.substring(0, dot);
		if (!(map.get(key) instanceof ConfigurationSection))
		{
			if (value == null)
			{
				return;
			}
			map.put(key, new ConfigurationSection());
		}
		((ConfigurationSection) map.get(key)).set(path.substring(dot + 1), value);
	}

	public String getString(String path)
	{
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path)
	{
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path)
	{
		return getDouble(path, 0);
	}

	public double getDouble(String path, double def)
	{
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : def;
	}

	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(get(path));
	}

	public boolean isList(String path)
	{
		return get(path) instanceof List;
	}

	/**
	 * Only Number entries are kept here, while Bukkit's getIntegerList also parses numeric strings
	 * and converts characters.
	 */
	public List<Integer> getIntegerList(String path)
	{
		List<Integer> list = new ArrayList<Integer>();
		Object values = get(path);
		if (values instanceof List)
		{
			for (Object value : (List<?>) values)
			{
				if (value instanceof Number)
				{
					list.add(((Number) value).intValue());
				}
			}
		}
		return list;
	}

	public ConfigurationSection getConfigurationSection(String path)
	{
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	public Set<String> getKeys(boolean deep)
	{
		Set<String> keys = new LinkedHashSet<String>();
		for (Map.Entry<String, Object> entry : map.entrySet())
		{
			keys.add(entry.getKey());
			if (deep && entry.getValue() instanceof ConfigurationSection)
			{
				for (String key : ((ConfigurationSection) entry.getValue()).getKeys(true))
				{
					keys.add(entry.getKey() + "." + key);
				}
			}
		}
		return keys;
	}

	// The values as nested maps, as YAML writes them
	protected Map<String, Object> getValues()
	{
		Map<String, Object> values = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Object> entry : map.entrySet())
		{
			Object value = entry.getValue();
			values.put(entry.getKey(), value instanceof ConfigurationSection ? ((ConfigurationSection) value).getValues() : value);
		}
		return values;
	}

	// Replaces the contents by nested maps, as YAML reads them
	protected void setValues(Map<?, ?> values)
	{
		map.clear();
		for (Map.Entry<?, ?> entry : values.entrySet())
		{
			Object value = entry.getValue();
			if (value instanceof Map)
			{
				ConfigurationSection section = new ConfigurationSection();
				section.setValues((Map<?, ?>) value);
				value = section;
			}
			map.put(String.valueOf(entry.getKey()), value);
		}
	}
}
