/*
 * Suspend wrapper that calls getEpgDataViaNetwork on the repository with the fixed arguments
 * false, null, false.
 */
package unnamed

import com.zenvelio.iptv.data.repository.ChannelRepositoryImpl

suspend fun getEpgDataContinuation(channelRepositoryImpl: ChannelRepositoryImpl): Any? { return channelRepositoryImpl.getEpgDataViaNetwork(false, null, false) }
