package qlocker.common.battery;

// SKELETON: to be written
public final class BatteryHolder {
    public final BatteryView view;
    public BatteryHolder(BatteryView view) { this.view = view; }
    public void start() { }
    public void stop() { }
}
