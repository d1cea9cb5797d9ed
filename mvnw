#!/usr/bin/env bash
# Runs Maven with the small core extension in build/maven-ext that puts AAR classes on the classpath.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
maven_home=$(dirname "$(dirname "$(readlink -f "$(command -v mvn)")")")
out=$here/build/maven-ext/out
if [ ! -f "$out/aar-ext.jar" ] || [ -n "$(find "$here/build/maven-ext/src" -newer "$out/aar-ext.jar")" ]; then
  rm -rf "$out" && mkdir -p "$out/classes"
  javac -nowarn -proc:none --release 8 -d "$out/classes" -cp "$maven_home/lib/*" "$here"/build/maven-ext/src/build/aar/*.java
  jar cf "$out/aar-ext.jar" -C "$out/classes" . -C "$here/build/maven-ext" META-INF
fi
exec mvn -Dmaven.ext.class.path="$out/aar-ext.jar" -f "$here/pom.xml" "$@"
