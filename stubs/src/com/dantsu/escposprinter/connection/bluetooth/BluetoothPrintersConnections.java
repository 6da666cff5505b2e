package com.dantsu.escposprinter.connection.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.Set;

/**
 * Stand-in for the DantSu ESC/POS library: the paired Bluetooth devices.
 */
public class BluetoothPrintersConnections {

    /**
     * The first paired device, or null when there is none (or no Bluetooth).
     */
    public static BluetoothConnection selectFirstPaired() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> paired = adapter == null ? null : adapter.getBondedDevices();
        if (paired == null || paired.isEmpty()) {
            return null;
        }
        return new BluetoothConnection(paired.iterator().next());
    }
}
