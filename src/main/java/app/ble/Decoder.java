/*
 * Contract for turning raw packet bytes into HeadsetInfo, with an attachable log sink.
 */
package app.ble;

import app.headset.HeadsetInfo;
import app.log.LogSink;

public interface Decoder {

    void setLogger(LogSink logSink);

    HeadsetInfo decode(byte[] data);
}
