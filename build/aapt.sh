#!/usr/bin/env bash
# Unpacks the AARs that Maven copied under target/aar, makes R for the app, each AAR and com.ads
# with Debian's aapt, and puts the AARs' classes where the compilers and Robolectric find them.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar/x $t/generated-sources/r
mkdir -p $t/aar/x $t/generated-sources/r $t/classes $t/test-classes
res=() pkgs=(com.ads)
for aar in $t/aar/test/*.aar; do
  name=$(basename "$aar" .aar); dir=$t/aar/x/$name
  unzip -q -o "$aar" -d "$dir"
  dest=$t/test-classes
  if [ -f "$t/aar/main/$name.aar" ]; then
    dest=$t/classes
    if [ -d "$dir/res" ]; then
      # aapt 10 knows no <id name="..."/> shorthand.
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
      res+=(-S "$dir/res")
      pkgs+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest" -x 'META-INF/*'
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/generated-sources/r -F $t/resources.ap_
