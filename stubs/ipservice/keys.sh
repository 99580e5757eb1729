#!/bin/bash
# Makes the IP service stand-in's self-signed certificate for myip.example (target/ipservice/server.p12)
# and a trust store holding it (target/ipservice/trust.p12) for the JVMs that run the app.
set -euo pipefail
cd "$(dirname "$0")/../.."
D=target/ipservice
[ -f "$D/trust.p12" ] && exit 0
mkdir -p "$D"
rm -f "$D/server.p12" "$D/server.crt"
keytool -genkeypair -alias myip -keyalg RSA -keysize 2048 -validity 3650 -dname CN=myip.example \
  -ext SAN=dns:myip.example -storetype PKCS12 -keystore "$D/server.p12" -storepass changeit -keypass changeit
keytool -exportcert -rfc -alias myip -keystore "$D/server.p12" -storepass changeit -file "$D/server.crt"
keytool -importcert -noprompt -alias myip -file "$D/server.crt" -storetype PKCS12 \
  -keystore "$D/trust.p12" -storepass changeit
