// Stand-in for the MCStats metrics client that the plug-in ships as me.Chemical.CC.Optionals.Metrics.
// No statistics service can be reached here: start() logs the report it would send, and sends nothing.
package me.Chemical.CC.Optionals;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class Metrics
{
	private final Plugin plugin;
	private final List<Graph> graphs = new ArrayList<Graph>();

	public Metrics(Plugin plugin) throws IOException
	{
		this.plugin = plugin;
	}

	/**
	 * The MCStats Metrics createGraph also registers the new graph, but this one only builds it,
	 * so a graph shows in start()'s report only after addGraph.
	 */
	public Graph createGraph(String name)
	{
		return new Graph(name);
	}

	public void addGraph(Graph graph)
	{
		graphs.add(graph);
	}

	public boolean start()
	{
		StringBuilder report = new StringBuilder("Metrics report: " + plugin.getDescription().getName() + " "
				+ plugin.getDescription().getVersion() + ", players online: " + Bukkit.getOnlinePlayers().size());
		for (Graph graph : graphs)
		{
			report.append(", graph \"").append(graph.name).append("\":");
			for (Plotter plotter : graph.plotters)
			{
				report.append(" ").append(plotter.name).append(" = ").append(plotter.getValue());
			}
		}
		plugin.getLogger().info(report.toString());
		return true;
	}

	public static class Graph
	{
		private final String name;
		private final List<Plotter> plotters = new ArrayList<Plotter>();

		private Graph(String name)
		{
			this.name = name;
		}

		public void addPlotter(Plotter plotter)
		{
			plotters.add(plotter);
		}
	}

	public abstract static class Plotter
	{
		private final String name;

		public Plotter(String name)
		{
			this.name = name;
		}

		public abstract int getValue();
	}
}
