#!/usr/bin/env bash
# Links the app's resources with those of its AARs through Debian's aapt (android-framework-res),
# writes R for the app and every AAR package, puts the AARs' classes on the class path
# (target/classes, target/test-classes) and tells Robolectric where the linked resources are.
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
for aar in "$target"/aar/*.aar "$target"/aar-test/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" classes.jar 'res/*' AndroidManifest.xml -d "$dir" >/dev/null 2>&1 || true
  classes="$target/classes"
  [[ $aar == */aar-test/* ]] && classes="$target/test-classes"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*' >/dev/null 2>&1 || true
done
res=(-S "$base/src/main/res")
packages=com.dida.houseStaff
for dir in "$target"/aar/*/; do
  [ -f "$dir/AndroidManifest.xml" ] || continue
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.dorronor.houseStaff
PROPS
