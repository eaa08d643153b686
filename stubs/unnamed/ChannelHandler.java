/*
 * Stand-in for the embedded FTP server's connection handler type (the server is not rebuilt, see
 * FtpServerController).
 */
package unnamed;

public interface ChannelHandler {
}
