// Stand-in for the HA adapter's plugin names.
package vendor.ha.adapter.core;

public enum PluginType { olympic, networkmonitor, watch }
