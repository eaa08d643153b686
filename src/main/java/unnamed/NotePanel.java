/*
 * Shows the default network's state on a scrolling page: a status line, a summary card of
 * capability rows and an address card, all rebuilt from scratch by refresh. The constructor builds
 * the views once and fills them. onReset refreshes again and registers a default-network callback
 * whose events each post refresh to the view's queue. onRelease unregisters it and clears the
 * field, and the callback field is what keeps onReset from registering twice.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.RouteInfo;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.net.Inet4Address;
import java.net.InetAddress;

/**
 * The network tool: the connection in use (NetworkDetails) and what the system reports of it:
 * its kind, internet access, metering, bandwidth, addresses, gateway, DNS servers and, on Wi-Fi,
 * signal and link speed. It follows changes while shown.
 */
public final class NotePanel extends ToolPanel {

    public final NetworkDetails details;
    public final LinearLayout summary;
    public final LinearLayout addresses;
    public final TextView statusView;
    /**
     * Non-null only from an onReset that registered it until the next onRelease.
     */
    public ConnectivityManager.NetworkCallback callback;

    public NotePanel(ToolActivity activity) {
        super(activity);
        details = new NetworkDetails(activity);
        ScrollView scroll = new ScrollView(activity);
        LinearLayout page = DialogHelper.createPage(activity);
        scroll.addView(page);
        addView(scroll);
        statusView = ViewFactory2.createText(activity, 24, R.color.tg_text_primary, true);
        statusView.setPadding(0, dpToPx(8), 0, dpToPx(8));
        page.addView(statusView);
        summary = ViewFactory2.createCard(activity);
        page.addView(summary);
        page.addView(ViewFactory2.createSectionHeader(activity, activity.getString(R.string.tool_net_addresses)));
        addresses = ViewFactory2.createCard(activity);
        page.addView(addresses);
        page.addView(ViewFactory2.createButton(activity, activity.getString(R.string.tool_net_refresh), v -> refresh()),
                DialogHelper.wrapParams());
        // Filling here gives the page content before the first onReset.
        refresh();
    }

    @Override
    public void onReset() {
        refresh();
        ConnectivityManager manager = details.manager;
        // With no manager the panel stays static; an existing callback means it is already
        // registered, so a repeated onReset only refreshes.
        if (manager == null || callback != null) return;
        callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                // Network callbacks do not arrive on the UI thread, so the view work is posted
                // rather than run here.
                post(NotePanel.this::refresh);
            }

            @Override
            public void onLost(Network network) {
                post(NotePanel.this::refresh);
            }

            @Override
            public void onLinkPropertiesChanged(Network network, LinkProperties properties) {
                post(NotePanel.this::refresh);
            }
        };
        // Events follow whichever network is the system default at the time, not one fixed
        // network.
        manager.registerDefaultNetworkCallback(callback);
    }

    @Override
    public void onRelease() {
        if (callback != null && details.manager != null) {
            details.manager.unregisterNetworkCallback(callback);
        }
        // Cleared even when nothing was unregistered, so a later onReset registers afresh.
        callback = null;
    }

    public final void refresh() {
        Context context = getContext();
        details.refresh();
        // Each refresh adds rows anew; without emptying both cards, the rows would pile up on
        // every event.
        summary.removeAllViews();
        addresses.removeAllViews();
        ConnectivityManager manager = details.manager;
        // Each lookup falls to null when the one before it did. A null caps is treated as offline
        // even when a network object exists.
        Network network = manager != null ? manager.getActiveNetwork() : null;
        NetworkCapabilities caps = network != null ? manager.getNetworkCapabilities(network) : null;
        LinkProperties link = network != null ? manager.getLinkProperties(network) : null;
        if (caps == null) {
            statusView.setText(R.string.tool_net_offline);
            statusView.setTextColor(context.getColor(R.color.tg_tool_warn));
            addresses.addView(ViewFactory2.createNote(context, context.getString(R.string.tool_net_none)));
            return;
        }
        // The kind is chosen in order: the Wi-Fi flag of details, then its cellular flag, then an
        // Ethernet transport, else other. The colour depends only on details.connected.
        statusView.setText(details.wifi ? R.string.tool_net_wifi : details.cellular ? R.string.tool_net_mobile
                : caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ? R.string.tool_net_ethernet
                : R.string.tool_net_other);
        statusView.setTextColor(context.getColor(details.connected ? R.color.tg_tool_good : R.color.tg_tool_warn));
        row(summary, R.string.tool_net_internet, context.getString(
                caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ? R.string.tool_net_yes
                        : R.string.tool_net_no));
        // Inverted on purpose: the row reads yes when the not-metered capability is absent.
        row(summary, R.string.tool_net_metered, context.getString(
                caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) ? R.string.tool_net_no
                        : R.string.tool_net_yes));
        row(summary, R.string.tool_net_vpn, context.getString(
                caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ? R.string.tool_net_yes : R.string.tool_net_no));
        row(summary, R.string.tool_net_down, speed(caps.getLinkDownstreamBandwidthKbps()));
        row(summary, R.string.tool_net_up, speed(caps.getLinkUpstreamBandwidthKbps()));
        // getTransportInfo exists from API 29 on. On older systems or other transports, the three
        // Wi-Fi rows are skipped.
        if (Build.VERSION.SDK_INT >= 29 && caps.getTransportInfo() instanceof WifiInfo) {
            WifiInfo wifi = (WifiInfo) caps.getTransportInfo();
            row(summary, R.string.tool_net_signal, wifi.getRssi() + " dBm");
            row(summary, R.string.tool_net_link_speed, wifi.getLinkSpeed() + " Mbps");
            row(summary, R.string.tool_net_frequency, wifi.getFrequency() + " MHz");
        }
        // Without link properties the address card stays empty, whereas the offline case gets a
        // note.
        if (link == null) return;
        if (link.getInterfaceName() != null) row(addresses, R.string.tool_net_interface, link.getInterfaceName());
        for (LinkAddress address : link.getLinkAddresses()) {
            InetAddress ip = address.getAddress();
            // Each link address gets its own row, labelled by its address class; a dual-stack
            // interface gives one IPv4 row and one or more IPv6 rows.
            row(addresses, ip instanceof Inet4Address ? R.string.tool_net_ipv4 : R.string.tool_net_ipv6,
                    ip.getHostAddress());
        }
        for (RouteInfo route : link.getRoutes()) {
            // Only default routes with a concrete next hop are listed; a wildcard gateway is
            // skipped.
            if (route.isDefaultRoute() && route.getGateway() != null && !route.getGateway().isAnyLocalAddress()) {
                row(addresses, R.string.tool_net_gateway, route.getGateway().getHostAddress());
            }
        }
        for (InetAddress dns : link.getDnsServers()) {
            row(addresses, R.string.tool_net_dns, dns.getHostAddress());
        }
    }

    public final void row(LinearLayout card, int labelRes, String value) {
        // The view that addRow returns takes the value text.
        ViewFactory2.addRow(card, getContext().getString(labelRes)).setText(value);
    }

    /** A bandwidth in kbit/s as the system estimates it, in Mbit/s from 1000 on. */
    public final String speed(int kbps) {
        // A non-positive bandwidth shows a dash rather than a speed.
        if (kbps <= 0) return "–";
        // For example, 999 gives "999 kbps" and 12500 gives "12.5 Mbps", with the decimal
        // separator of the default locale.
        return kbps >= 1000 ? String.format(java.util.Locale.getDefault(), "%.1f Mbps", kbps / 1000.0)
                : kbps + " kbps";
    }
}
