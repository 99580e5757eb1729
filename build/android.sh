#!/bin/bash
# Unpacks the AARs that Maven copied into target/aar, puts their classes on the class paths, and
# makes R for the app and each library with Debian's aapt, with Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T="$PWD/target"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

res=() pkgs=()
for scope in main test; do
  for aar in "$T/aar/$scope"/*.aar; do
    name=$(basename "$aar" .aar)
    d="$T/aar-x/$name"
    [ -d "$d" ] && continue
    mkdir -p "$d" && (cd "$d" && jar xf "$aar")
    [ "$scope" = main ] && out="$T/classes" || out="$T/test-classes"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$out" && jar xf "$j")
    done
    if [ "$scope" = main ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
      # aapt v1 reads <id name="x"/> only in the <item type="id"> form.
      find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' {} +
      res+=(-S "$d/res")
      pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
  done
done
rm -rf "$T/classes/META-INF" "$T/test-classes/META-INF"

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.welredex.ip
PROPS
