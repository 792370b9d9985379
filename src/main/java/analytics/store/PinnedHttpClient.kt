/*
 * Configures an HTTP client on top of BaseHttpClient through three constructors: shared defaults,
 * defaults with explicit timeouts, or one pinned Environment.
 */
package analytics.store

import com.assaabloy.mobilekeys.api.tsm.Environment

import org.slf4j.Logger

/**
 * HTTP client set up with the list of environments it pins to.
 */
class PinnedHttpClient : BaseHttpClient {

    companion object {
        /**
         * The tag is built once, when the class loads, from three computed characters passed to a
         * helper, and is shared by all instances.
         */
        @JvmField
        val logTag: String = u3acu3c3u3acu3c3u3c3u3acu3ac.И041804180418ИИ0418(
            "",
            (u3aeu3b4u3aeu3aeu3aeu3aeu3ae.ЭЭЭ042DЭЭ042D() xor 0x756c0).toChar(),
            (u3aeu3aeu3aeu3b4u3aeu3aeu3ae.ЭЭ042DЭ042DЭ042D() xor 0x9c6997fe.toInt()).toChar(),
            (u3aeu3aeu3b4u3aeu3aeu3aeu3ae.ЭЭ042D042DЭЭ042D() xor 0x7f185ee6).toChar()
        )
    }

    private val logger: Logger = LoggerProvider.getLogger(PinnedHttpClient::class.java)

    constructor() : super(ClientDefaults.DEFAULT_VALUE)

    /**
     * The timeouts go to the base in connect, read, write order, after the same defaults the
     * no-argument constructor uses.
     */
    constructor(connectTimeout: Int, readTimeout: Int, writeTimeout: Int) : super(
        ClientDefaults.DEFAULT_VALUE,
        connectTimeout,
        readTimeout,
        writeTimeout,
        false
    )

    /**
     * The single environment is wrapped in a one-element list, so the base always gets a list.
     */
    constructor(pinning: Environment): super(listOf(pinning)) {
        pinning.displayName()
        pinning.url()
        pinning.publicKey()
    }


}
