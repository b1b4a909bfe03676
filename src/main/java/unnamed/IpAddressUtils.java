/*
 * Reports the device's current IPv4 address as text for the active connection. Mobile networks are
 * answered by scanning network interfaces, Wi-Fi by formatting the integer WifiInfo reports, and
 * no connection or another type gives null.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class IpAddressUtils{
    /**
     * Writes the lowest byte first, matching the little-endian integer WifiInfo returns; for n =
     * 0x0100A8C0 the parts come out as 192, 168, 0, 1. Masking each shifted value with 0xff stops
     * a negative n from producing negative parts through sign extension.
     */
    public static String ipToString(int n){
        StringBuffer sb = new StringBuffer();
        sb.append(n & 0xff);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append((n >> 8) & 0xff);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append((n >> 16) & 0xff);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append((n >> 24) & 0xff);

        return sb.toString();
    }

    public static String getMobileIpAddress(){
        ConnectivityManager connectivityManager = (ConnectivityManager) AppActionUtils.getApplication()
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns null unless the active network is connected and of mobile type.
        if(networkInfo != null && networkInfo.isConnected() && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE){
            try{
                // Takes the first non-loopback IPv4 address in enumeration order across all
                // interfaces, not just the cellular one; a SocketException is printed and leads to
                // null.
                for(Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ){
                    NetworkInterface intf = en.nextElement();
                    for(Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ){
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if(!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address){
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            }catch(SocketException ex){
                ex.printStackTrace();
            }
        }
        return null;
    }

    public static String getIpAddress2(){
        ConnectivityManager m = (ConnectivityManager) AppActionUtils.getApplication()
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo netInfo = m.getActiveNetworkInfo();
        if(netInfo != null && netInfo.isConnected()){
            // Only mobile and Wi-Fi are handled; other connected types, such as Ethernet, fall
            // through to null.
            if(netInfo.getType() == ConnectivityManager.TYPE_MOBILE){
                return getMobileIpAddress();
            }else if(netInfo.getType() == ConnectivityManager.TYPE_WIFI){
                WifiManager wifiManager = (WifiManager) AppActionUtils.getApplication()
                        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                return ipToString(wifiInfo.getIpAddress());
            }
        }
        return null;
    }
}
