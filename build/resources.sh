#!/usr/bin/env bash
# Android resources without the Android SDK: Debian's aapt compiles src/main/res with every AAR's res/
# against the framework's resources, writes R for the app and each library package, and the resource
# package, manifest and assets that Robolectric loads (test_config.properties). AAR classes go to target/classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-$PWD/target}
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools" src/main/assets
res=() pkgs=()
for a in "$T"/aar/*.aar; do
  [ -d "${a%.aar}" ] && continue
  unzip -qo "$a" -d "${a%.aar}"
  # aapt (v1) reads neither <id name=""/> nor a framework attr given a format again
  [ -f "${a%.aar}/res/values/values.xml" ] && sed -i -E -e 's/<id name="([^"]*)"\/>/<item type="id" name="\1"\/>/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' "${a%.aar}/res/values/values.xml"
  # nor an @id that the same file defines further down
  find "${a%.aar}/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} + 2>/dev/null || true
done
for d in "$T"/aar/*/; do
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
  done
  if [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ]; then
    res+=(-S "$d"res)
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.telvavio.appkomikindonew
PROPS
