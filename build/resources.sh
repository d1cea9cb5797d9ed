#!/usr/bin/env bash
# Makes the R classes and the binary resource package (target/resources.ap_) with Debian's aapt 1,
# from src/main/res and the res/ of every AAR on the classpath, and points Robolectric at the package.
set -euo pipefail
cd "$(dirname "$0")/.."
target=${1:-$PWD/target}
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aars" "$target/generated-sources/r" && mkdir -p "$target/aars" "$target/generated-sources/r"
res_args=(-S src/main/res)
packages=com.bramenix.consumer
for jar in $(tr ':' '\n' < "$target/classpath.txt" | grep -- '-aar-classes\.jar$'); do
  aar=${jar%-aar-classes.jar}.aar
  dir=$target/aars/$(basename "${aar%.aar}")
  unzip -qo "$aar" AndroidManifest.xml 'res/*' -d "$dir" 2>/dev/null || unzip -qo "$aar" AndroidManifest.xml -d "$dir"
  packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -d "$dir/res" ] || continue
  # Valid AAR XML that aapt 1 rejects.
  find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
  find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res_args+=(-S "$dir/res")
done
aapt package -f -m --auto-add-overlay --rename-manifest-package com.bramenix.consumer \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -I "$framework" \
  -J "$target/generated-sources/r" --extra-packages "$packages" -F "$target/resources.ap_"
# Robolectric registers the manifest's receivers from this copy, named by the application id as in the package.
sed 's/package="com.bramenix"/package="com.bramenix.consumer"/' src/main/AndroidManifest.xml > "$target/AndroidManifest.xml"
mkdir -p "$target/test-classes/com/android/tools"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.bramenix\n' \
  "$target/resources.ap_" "$target/AndroidManifest.xml" > "$target/test-classes/com/android/tools/test_config.properties"
