# Builds R classes and the resource table with Debian's aapt (see README).
set -e
cd "$(dirname "$0")/.."
out=target/generated-sources/r
mkdir -p "$out" target/test-classes/com/android/tools
for a in target/aar/*.aar; do
  d=${a%.aar}; mkdir -p "$d" target/classes
  unzip -o -q "$a" -d "$d"
  to=target/classes; case ${d##*/} in androidx.test.*) to=target/test-aar-classes;; esac
  [ -f "$d/classes.jar" ] && unzip -o -q "$d/classes.jar" -d "$to"
done
args=() pkgs=(com.dalsaria.zenith.library com.dalsaria.palaemon com.dalsaria.gonzalez com.syviria)
for d in target/aar/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -d "$d/res" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$out" -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_ --extra-packages "$extra"
cat > target/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.dalsaria.haqu
P
