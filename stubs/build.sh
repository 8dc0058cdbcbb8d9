#!/usr/bin/env bash
# Builds what the stand-ins need: the native media-handle library (stubs/native), the post
# server's self-signed certificate with a trust store for the app, and the hosts file that sends
# the post site's names to this machine. Argument: the output folder.
set -euo pipefail
out=$1
here=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$out"
java_home=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
  -o "$out/libmedia-handle.so" "$here/native/media-handle.c"

printf '127.0.0.1 localhost www.instagram.com instagram.com ig.me\n' > "$out/hosts"

if [ ! -f "$out/truststore.jks" ]; then
  rm -f "$out/server.p12" "$out/server.cer"
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 \
    -dname CN=www.instagram.com -ext SAN=dns:www.instagram.com,dns:instagram.com,dns:ig.me \
    -storetype PKCS12 -keystore "$out/server.p12" -storepass changeit -keypass changeit
  keytool -exportcert -alias server -keystore "$out/server.p12" -storepass changeit -file "$out/server.cer"
  keytool -importcert -noprompt -alias server -file "$out/server.cer" \
    -keystore "$out/truststore.jks" -storetype JKS -storepass changeit
fi
