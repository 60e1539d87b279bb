/*
 * Checks the MD4 digest against known pairs of message and digest, feeding each message as
 * US-ASCII bytes and comparing the result as lower-case hex.
 */
package com.ellefen.sqlserverutil.encrypt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class MD4Test {

  // RFC 1320, appendix A.5
  @ParameterizedTest
  @CsvSource({
    "'', 31d6cfe0d16ae931b73c59d7e0c089c0",
    "a, bde52cb31de33e46245e05fbdbd6fb24",
    "abc, a448017aaf21d8525fc10ae87aa6729d",
    "message digest, d9130a8164549fe818874806e1c7014b",
    "abcdefghijklmnopqrstuvwxyz, d79e1c308aa5bbcdeea8ed63df412da9",
    "12345678901234567890123456789012345678901234567890123456789012345678901234567890, e33b4ddc9c38f2199c3e7b164fcc0536"
  })
  void digestMatchesRfc1320(String message, String expected) {
    byte[] digest = MD4.create().digest(message.getBytes(StandardCharsets.US_ASCII));
    StringBuilder hex = new StringBuilder();
    for (byte b : digest) {
      // %02x prints each byte as two lower-case hex digits with a leading zero, so a 16-byte
      // digest gives the 32 characters of each expected value.
      hex.append(String.format("%02x", b));
    }
    assertEquals(expected, hex.toString());
  }
}
