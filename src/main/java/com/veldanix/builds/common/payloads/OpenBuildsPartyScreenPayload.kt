/*
 * A server-to-client message with no fields; as an object, it carries only its type.
 */
package com.veldanix.builds.common.payloads

object OpenBuildsPartyScreenPayload : S2CBuildsPayload
