// Bukkit 1.8.8 stand-in (stubs/, not the real API): only what KnockIT calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

import standin.Server;

/** Dotted paths in nested maps, read and written with snakeyaml; a Location is kept as a map tagged "==: org.bukkit.Location". */
public class YamlConfiguration {

	private Map<String, Object> root = new LinkedHashMap<String, Object>();

	@SuppressWarnings("unchecked")
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration cfg = new YamlConfiguration();
		if (file.exists()) {
			try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
				// A malformed file makes snakeyaml throw an unchecked exception that is not caught
				// here, whereas Bukkit logs the error and returns an empty configuration.
				Object data = restore(new Yaml().load(in));
				if (data instanceof Map) {
					cfg.root = (Map<String, Object>) data;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return cfg;
	}

	/**
	 * A path ending at a nested section yields a plain Map here, where Bukkit returns a
	 * ConfigurationSection.
	 */
	public Object get(String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		}
		return node;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> node = root;
		for (int i = 0; i < keys.length - 1; i++) {
			if (!(node.get(keys[i]) instanceof Map)) {
				node.put(keys[i], new LinkedHashMap<String, Object>());
			}
			node = (Map<String, Object>) node.get(keys[i]);
		}
		if (value == null) {
			node.remove(keys[keys.length - 1]);
		} else {
			node.put(keys[keys.length - 1], value);
		}
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(store(root), out);
		}
	}

	private static Object store(Object value) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		if (value instanceof Location) {
			Location l = (Location) value;
			map.put("==", "org.bukkit.Location");
			map.put("world", "world");
			map.put("x", l.getX());
			map.put("y", l.getY());
			map.put("z", l.getZ());
			return map;
		}
		if (!(value instanceof Map)) {
			return value;
		}
		for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
			map.put(e.getKey().toString(), store(e.getValue()));
		}
		return map;
	}

	private static Object restore(Object value) {
		if (!(value instanceof Map)) {
			return value;
		}
		Map<?, ?> in = (Map<?, ?>) value;
		if ("org.bukkit.Location".equals(in.get("=="))) {
			return new Location(Server.world, ((Number) in.get("x")).doubleValue(), ((Number) in.get("y")).doubleValue(), ((Number) in.get("z")).doubleValue());
		}
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (Map.Entry<?, ?> e : in.entrySet()) {
			map.put(e.getKey().toString(), restore(e.getValue()));
		}
		return map;
	}
}
